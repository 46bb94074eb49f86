package app.topbar

/** The pane of a SplitLayout that is shown. */
enum class PaneSide {
    LEFT,
    RIGHT,
}
