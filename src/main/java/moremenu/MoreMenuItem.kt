package moremenu

/** One row of the "More Action" bottom sheet; the adapter shows and reports its title. */
open class MoreMenuItem(val title: String)
