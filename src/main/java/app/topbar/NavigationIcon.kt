package app.topbar

/** The icon at the start of the top bar. */
enum class NavigationIcon {
    BACK,
    CLOSE,
}
