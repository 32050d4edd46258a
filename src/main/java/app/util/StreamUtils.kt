package app.util

import java.io.InputStream

object StreamUtils {
  /**
   * The buffer is sized from available() and the stream is closed afterwards.
   */
  fun InputStream.readAllBytes(): ByteArray {
    val buffer = ByteArray(available())
    read(buffer)
    close()
    return buffer
  }
}
