package app.util

import java.io.InputStream

object StreamUtils {
  /**
   * Reads the stream to its end; the stream is closed afterwards.
   */
  fun InputStream.readAllBytes(): ByteArray {
    val buffer = readBytes()
    close()
    return buffer
  }
}
