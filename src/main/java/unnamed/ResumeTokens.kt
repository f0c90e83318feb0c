package unnamed

import unnamed.NamedSymbol as su7

public object ResumeTokens {
    /**
     * Created once, when ResumeTokens is first used, and shared by every reader.
     */
    public val resumeToken: su7 = su7("RESUME_TOKEN")
}
