package ui.connections

/** Where the connection card and its buttons stand in their slide: coming in, shown, going out. */
enum class ConnectionsVisibility {
    START,
    MIDDLE,
    END,
}
