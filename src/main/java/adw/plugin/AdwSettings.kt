/*
 * Settings defaults that apply until AdwClient overwrites both while installing AdwApiPlugin.
 */
package adw.plugin

class AdwSettings {
    var platform = "Unknown"
    var affiliateId = 0
}
