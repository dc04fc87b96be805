package app.cache.factory

/** An update event published by AppsUpdateNotifier. */
class AppsUpdateEvent
