// Stand-in for the Zendesk messaging SDK's form field types FieldKey and DisplayedField (no registry
// here serves the SDK), named as app/messagelog (DefaultCallbacks.kt, MessageLogState.kt) imports
// them; they only name the types.
package fields

interface FieldKey

interface DisplayedField
