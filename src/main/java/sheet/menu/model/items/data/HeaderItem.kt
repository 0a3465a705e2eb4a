package sheet.menu.model.items.data

import moremenu.MoreMenuItem

/** The header row at the top of the "More Action" list; the adapter draws it apart and ignores clicks on it. */
class HeaderItem(title: String) : MoreMenuItem(title)
