package unnamed

/** The staff list screen's helper object; the screen keeps one per creation and asks nothing of it yet. */
class StaffListHelper
