package unnamed

/**
 * Always returns the same four services in this order: image, version, date, text.
 */
fun MenuHolder.collectMenuItems(): Collection<AbstractKotlinType> {
    return allOf(
            services.imageService,
            services.versionService,
            services.dateService,
            services.textService)
}
