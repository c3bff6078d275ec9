package content

/**
 * What the common dialog shows between its title and its actions: text, an input or a custom view.
 */
interface CompanionHolder
