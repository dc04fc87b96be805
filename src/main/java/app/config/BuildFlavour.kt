package app.config

/**
 * The release channel of the build, which decides whether MainActivity enables the registration
 * deep-link alias (on for INTERNATIONAL and BETA, off for LIVE).
 */
enum class BuildFlavour {
    INTERNATIONAL, BETA, LIVE;

    companion object {
        /** This build is the store (production) build. */
        val current = LIVE
    }
}
