/*
 * Exposes one shared NamedSymbol labelled RESUME_TOKEN as a singleton value.
 */
package unnamed


public object ResumeTokens {
    public val resumeToken: NamedSymbol = NamedSymbol("RESUME_TOKEN")
}
