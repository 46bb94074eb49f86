package app.topbar

/**
 * The top bar's action button. The order is read by ordinal: NavClickAction ignores clicks on 7 and
 * 8 (SELECTED, UNAVAILABLE), StatusLabelContent draws icons for 9, 10 and 12 (the
 * first and last with a menu over them) and text for the rest.
 */
enum class ButtonAction {
    ADD,
    DONE,
    EDIT,
    NEXT,
    SAVE,
    SUBMIT,
    SELECT,
    SELECTED,
    UNAVAILABLE,
    MORE,
    CHAT,
    VERIFY,
    FORGOT,
}
