package app.banners.model

/**
 * Ordinals follow declaration order: CLUBCARD is 0, TALLERIO is 1.
 */
enum class BannerType {
    CLUBCARD, TALLERIO
}
