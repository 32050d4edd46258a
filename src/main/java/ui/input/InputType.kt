/*
 * Kinds of field an Input can be, one per field.
 */
package ui.input

enum class InputType {
    TEXT,
    PASSWORD,
    PHONE,
    DATE,
}
