/*
 * Binds the fragment_admin_report layout to typed fields, one for each of the sixteen views the
 * layout must contain. Either inflate method inflates the layout and passes the root to bind; bind
 * can also be called on a view that is already inflated. bind resolves the views one after another
 * by ID. If all are found, it builds the binding from them together with the root. If any is
 * missing, it stops and throws an exception that names the first absent ID.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class FragmentAdminReportBinding implements ViewBinding {
  /**
   * Layout root handed out by getRoot. bind casts the view to LinearLayout just before
   * construction, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this ID must be a CardView, since the lookup result is cast to that type when
   * it is assigned in bind. The same holds for every field below with its own declared type.
   */
  @NonNull
  public final CardView btnExportExcel;

  @NonNull
  public final CardView btnExportPDF;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  /**
   * Must be a ProgressBar under the pbCompletion ID, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar pbCompletion;

  @NonNull
  public final TextView tvCompletionPercent;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvReportBadge;

  @NonNull
  public final TextView tvReportDibatalkan;

  @NonNull
  public final TextView tvReportDikirim;

  @NonNull
  public final TextView tvReportDiproses;

  @NonNull
  public final TextView tvReportSelesai;

  @NonNull
  public final TextView tvReportTotal;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatCompleted;

  @NonNull
  public final TextView tvStatTotalRevenue;

  /**
   * Private so the only way to build a binding is through bind, after every view has been found
   * non-null.
   */
  private FragmentAdminReportBinding(@NonNull LinearLayout rootView, @NonNull CardView btnExportExcel,
      @NonNull CardView btnExportPDF, @NonNull LinearLayout llEndDate,
      @NonNull LinearLayout llStartDate, @NonNull ProgressBar pbCompletion,
      @NonNull TextView tvCompletionPercent, @NonNull TextView tvEndDate,
      @NonNull TextView tvReportBadge, @NonNull TextView tvReportDibatalkan,
      @NonNull TextView tvReportDikirim, @NonNull TextView tvReportDiproses,
      @NonNull TextView tvReportSelesai, @NonNull TextView tvReportTotal,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatCompleted,
      @NonNull TextView tvStatTotalRevenue) {
    this.rootView = rootView;
    this.btnExportExcel = btnExportExcel;
    this.btnExportPDF = btnExportPDF;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.pbCompletion = pbCompletion;
    this.tvCompletionPercent = tvCompletionPercent;
    this.tvEndDate = tvEndDate;
    this.tvReportBadge = tvReportBadge;
    this.tvReportDibatalkan = tvReportDibatalkan;
    this.tvReportDikirim = tvReportDikirim;
    this.tvReportDiproses = tvReportDiproses;
    this.tvReportSelesai = tvReportSelesai;
    this.tvReportTotal = tvReportTotal;
    this.tvStartDate = tvStartDate;
    this.tvStatCompleted = tvStatCompleted;
    this.tvStatTotalRevenue = tvStatTotalRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the view is created detached,
    // with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root, which bind
    // needs, rather than the parent. Any given parent still supplies layout params. When
    // attachToParent is true, the parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_admin_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump straight to the exception code after it.
    // Because id is assigned before each search, it always holds the ID that was being searched
    // when the break happened.
    missingId: {
      id = R.id.btnExportExcel;
      // Returns null when no view under rootView has this ID; any null breaks out at once, so
      // later IDs are not looked up. For example, if pbCompletion is missing, the four lookups
      // before it succeed, the fifth breaks out, and the remaining eleven are skipped.
      CardView btnExportExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnExportExcel == null) {
        break missingId;
      }

      id = R.id.btnExportPDF;
      CardView btnExportPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnExportPDF == null) {
        break missingId;
      }

      id = R.id.llEndDate;
      LinearLayout llEndDate = ViewBindings.findChildViewById(rootView, id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.llStartDate;
      LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      id = R.id.pbCompletion;
      ProgressBar pbCompletion = ViewBindings.findChildViewById(rootView, id);
      if (pbCompletion == null) {
        break missingId;
      }

      id = R.id.tvCompletionPercent;
      TextView tvCompletionPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionPercent == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvReportBadge;
      TextView tvReportBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBadge == null) {
        break missingId;
      }

      id = R.id.tvReportDibatalkan;
      TextView tvReportDibatalkan = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDibatalkan == null) {
        break missingId;
      }

      id = R.id.tvReportDikirim;
      TextView tvReportDikirim = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDikirim == null) {
        break missingId;
      }

      id = R.id.tvReportDiproses;
      TextView tvReportDiproses = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDiproses == null) {
        break missingId;
      }

      id = R.id.tvReportSelesai;
      TextView tvReportSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSelesai == null) {
        break missingId;
      }

      id = R.id.tvReportTotal;
      TextView tvReportTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTotal == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStatCompleted;
      TextView tvStatCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCompleted == null) {
        break missingId;
      }

      id = R.id.tvStatTotalRevenue;
      TextView tvStatTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotalRevenue == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups have returned a view.
      return new FragmentAdminReportBinding((LinearLayout) rootView, btnExportExcel, btnExportPDF,
          llEndDate, llStartDate, pbCompletion, tvCompletionPercent, tvEndDate, tvReportBadge,
          tvReportDibatalkan, tvReportDikirim, tvReportDiproses, tvReportSelesai, tvReportTotal,
          tvStartDate, tvStatCompleted, tvStatTotalRevenue);
    }
    // Resolves the numeric ID of the missing view to its full resource name, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message names only the first missing view; views after it were never checked, so
    // more of them may also be absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
