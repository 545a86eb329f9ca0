/*
 * Shows an admin summary of orders from OrderManager, limited to an optional day range picked in
 * two date dialogs, and exports the same filtered list as a one-page PDF or an .xls sheet in the
 * app's external Documents folder. The two nullable Calendar fields are the shared state: each
 * pick sets one of them, updates its label and recomputes the summary, and inRange reads both for
 * the summary and for each export. The summary is recomputed when the view is created, on resume
 * and after each pick, so it follows changes made to the order lists while the screen was away.
 */
package com.briroto.aishcateringv3

import android.app.DatePickerDialog
import android.graphics.Paint
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.apache.poi.hssf.usermodel.HSSFWorkbook

class AdminReportFragment : Fragment() {

    /**
     * Null means no lower bound; set only by the date dialog, so the range starts open on both
     * ends.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Assigned in onViewCreated, before any click can open the dialog that writes to these labels.
     */
    private lateinit var tvStartDate: TextView
    private lateinit var tvEndDate: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_admin_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvStartDate = view.findViewById(R.id.tvStartDate)
        tvEndDate = view.findViewById(R.id.tvEndDate)

        view.findViewById<View>(R.id.llStartDate).setOnClickListener { showDatePicker(true) }
        view.findViewById<View>(R.id.llEndDate).setOnClickListener { showDatePicker(false) }

        view.findViewById<View>(R.id.btnExportPDF).setOnClickListener { exportToPDF() }
        view.findViewById<View>(R.id.btnExportExcel).setOnClickListener { exportToExcel() }

        updateSummary()
    }

    override fun onResume() {
        super.onResume()
        updateSummary()
    }

    private fun showDatePicker(isStart: Boolean) {
        // The dialog opens on today's date each time, not on the previously picked day.
        val cal = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val selected = Calendar.getInstance()
            // The month from the dialog is zero-based, as Calendar.set expects. The time of day
            // stays the current time, which inRange ignores because it compares day keys only.
            selected.set(y, m, d)
            val fmt = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID"))
            if (isStart) { startDate = selected; tvStartDate.text = fmt.format(selected.time) }
            else { endDate = selected; tvEndDate.text = fmt.format(selected.time) }
            updateSummary()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Whether the order's day lies within the picked dates; an end left unpicked doesn't limit.
     * The order's date starts with "dd MMM yyyy" in the form OrderManager writes.
     */
    private fun inRange(order: SubmittedOrder): Boolean {
        // With no bound picked, every order passes, including ones whose date would not parse.
        if (startDate == null && endDate == null) return true
        // parse reads only the leading "dd MMM yyyy" and ignores the rest of the string; once any
        // bound is set, an unparseable date drops the order.
        val day = runCatching { SimpleDateFormat("dd MMM yyyy", Locale("id", "ID")).parse(order.date) }.getOrNull() ?: return false
        val key = SimpleDateFormat("yyyyMMdd", Locale.US)
        val d = key.format(day)
        // Fixed-width yyyyMMdd digit strings sort in the same order as the days they stand for, so
        // string comparison works and both picked days are inclusive. If start is later than end,
        // no order matches.
        return (startDate == null || d >= key.format(startDate!!.time)) && (endDate == null || d <= key.format(endDate!!.time))
    }

    private fun updateSummary() {
        // OrderManager is initialised with this context before every read.
        OrderManager.init(requireContext())
        val active = OrderManager.getActiveOrders().filter(::inRange)
        val history = OrderManager.getHistoryOrders().filter(::inRange)
        val all = active + history

        // Revenue counts only finished orders from history; active orders add nothing until they
        // move there.
        val revenue = history.filter { it.status == "Selesai" }.sumOf { it.totalPrice.toLong() }
        val selesai = history.count { it.status == "Selesai" }
        val diproses = active.count { it.status == "Diproses" }
        val dikirim = active.count { it.status == "Dikirim" }
        // Rejected and cancelled history orders share one count. The total counts every status, so
        // these counts need not add up to it.
        val dibatalkan = history.count { it.status == "Dibatalkan" || it.status == "Ditolak" }

        // The safe call on view makes each write do nothing while the fragment has no view.
        view?.findViewById<TextView>(R.id.tvReportBadge)?.text = "${all.size} Pesanan"
        view?.findViewById<TextView>(R.id.tvStatTotalRevenue)?.text =
            "Rp ${"%,d".format(revenue).replace(',', '.')}"
        view?.findViewById<TextView>(R.id.tvStatCompleted)?.text = "$selesai"
        view?.findViewById<TextView>(R.id.tvReportTotal)?.text = "${all.size}"
        view?.findViewById<TextView>(R.id.tvReportSelesai)?.text = "$selesai"
        view?.findViewById<TextView>(R.id.tvReportDiproses)?.text = "$diproses"
        view?.findViewById<TextView>(R.id.tvReportDikirim)?.text = "$dikirim"
        view?.findViewById<TextView>(R.id.tvReportDibatalkan)?.text = "$dibatalkan"

        // Integer division truncates: 2 finished out of 3 gives 66. An empty list gives 0 instead
        // of dividing by zero.
        val pct = if (all.isNotEmpty()) (selesai * 100 / all.size) else 0
        view?.findViewById<TextView>(R.id.tvCompletionPercent)?.text = "Tingkat Penyelesaian: $pct%"
        view?.findViewById<ProgressBar>(R.id.pbCompletion)?.progress = pct
    }

    private fun exportToPDF() {
        val pdfDocument = android.graphics.pdf.PdfDocument()
        // 595 by 842 points is an A4 page; only this one page is ever started.
        val pageInfo = android.graphics.pdf.PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.canvas
        val paint = Paint()

        // Header
        paint.color = android.graphics.Color.BLACK
        paint.textSize = 20f
        paint.isFakeBoldText = true
        canvas.drawText("Laporan Aish Catering", 40f, 60f, paint)

        paint.textSize = 12f
        paint.isFakeBoldText = false
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        canvas.drawText("Dicetak pada: ${sdf.format(java.util.Date())}", 40f, 85f, paint)

        // Table Header
        paint.isFakeBoldText = true
        var y = 130f
        canvas.drawText("No", 30f, y, paint)
        canvas.drawText("ID Pesanan", 60f, y, paint)
        canvas.drawText("Pelanggan", 150f, y, paint)
        canvas.drawText("Tanggal", 270f, y, paint)
        canvas.drawText("Total", 400f, y, paint)
        canvas.drawText("Status", 500f, y, paint)

        canvas.drawLine(30f, y + 10f, 560f, y + 10f, paint)
        // The first data row lands at y 165.
        y += 35f

        // Data Rows
        paint.isFakeBoldText = false
        OrderManager.init(requireContext())
        val allOrders = (OrderManager.getActiveOrders() + OrderManager.getHistoryOrders()).filter(::inRange)

        allOrders.forEachIndexed { index, order ->
            if (y > 800) return@forEachIndexed // Sederhana: tidak support multi-page

            canvas.drawText("${index + 1}", 30f, y, paint)
            canvas.drawText(order.id, 60f, y, paint)
            canvas.drawText(order.customerName, 150f, y, paint)
            canvas.drawText(order.date, 270f, y, paint)
            canvas.drawText("Rp ${order.totalPrice}", 400f, y, paint)
            canvas.drawText(order.status, 500f, y, paint)
            y += 30f
        }

        // The page must be finished before writeTo can run.
        pdfDocument.finishPage(page)

        // The fixed file name means each export replaces the previous PDF.
        val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Laporan_Aish_Catering.pdf")
        try {
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
            AppToast.success(requireContext(), "PDF berhasil disimpan ✅")
        } catch (e: Exception) {
            AppToast.error(requireContext(), "Gagal buat PDF: ${e.message}")
        }
        // Runs whether the write succeeded or threw, after the toast has been shown.
        pdfDocument.close()
    }

    private fun exportToExcel() {
        val workbook = HSSFWorkbook()
        val sheet = workbook.createSheet("Laporan Pesanan")
        val headerRow = sheet.createRow(0)
        // Row 0 holds the headers, so order number n lands in sheet row n.
        listOf("No", "ID Pesanan", "Pelanggan", "Tanggal", "Total Harga", "Status").forEachIndexed { i, h -> headerRow.createCell(i).setCellValue(h) }

        OrderManager.init(requireContext())
        val allOrders = (OrderManager.getActiveOrders() + OrderManager.getHistoryOrders()).filter(::inRange)

        allOrders.forEachIndexed { index, order ->
            val row = sheet.createRow(index + 1)
            // Number and total are stored as numeric cells so the spreadsheet can sum and sort
            // them.
            row.createCell(0).setCellValue((index + 1).toDouble())
            row.createCell(1).setCellValue(order.id)
            row.createCell(2).setCellValue(order.customerName)
            row.createCell(3).setCellValue(order.date)
            row.createCell(4).setCellValue(order.totalPrice.toDouble())
            row.createCell(5).setCellValue(order.status)
        }

        // The fixed name replaces the previous .xls on each export.
        val file = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Laporan_Aish_Catering.xls")
        try {
            val out = FileOutputStream(file)
            workbook.write(out); out.close()
            AppToast.success(requireContext(), "Excel berhasil disimpan ✅")
        } catch (e: Exception) {
            AppToast.error(requireContext(), "Gagal buat Excel: ${e.message}")
        }
    }
}
