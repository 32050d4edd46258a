// Stand-in for the bot-protection SDK's sensor (CYFMonitor.getSensorData; no registry here serves
// the SDK), called by app/network/volley/VolleyCdiApi.kt. There is no sensor: the data is empty.
package bmp

object SensorData {
    @JvmStatic
    fun getSensorData(): String = ""
}
