// Starts the stand-in for the app's PHP backend (StubServer) before the tests run, once per JVM:
// a JUnit run listener that Surefire registers. It listens on a free port (or -Dstub.port) and points
// the app at it through the system property aish.api.url; seed file: -Dstub.seed.
package stubserver

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import kotlin.concurrent.thread

class StubServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        startOnce()
    }

    companion object {
        private var started = false

        @Synchronized
        fun startOnce() {
            if (started) return
            val port = System.getProperty("stub.port", "0").toInt()
            val seed = System.getProperty("stub.seed", "stubs/server/seed.json")
            // Started from a daemon thread, the server's own thread is a daemon too and never holds the JVM.
            var failure: Throwable? = null
            var bound = port
            thread(isDaemon = true) {
                try { bound = StubServer(seed).start(port).address.port } catch (e: Throwable) { failure = e }
            }.join()
            failure?.let { throw it }
            System.setProperty("aish.api.url", "http://127.0.0.1:$bound/aish_api/")
            started = true
        }
    }
}
