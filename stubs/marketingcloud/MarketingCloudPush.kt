package marketingcloud

/**
 * Stand-in for the marketing-cloud push service, which can't be had here: it only keeps the
 * contact key that the app hands on.
 */
object MarketingCloudPush {
    var contactKey: String? = null
        private set

    fun setContactKey(contactKey: String) {
        this.contactKey = contactKey
    }
}
