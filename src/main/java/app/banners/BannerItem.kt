package app.banners

/**
 * One page of the banner pager: a server [app.banners.model.Banner] or a
 * [app.banners.model.SmartBanner] made from a smart message.
 */
interface BannerItem
