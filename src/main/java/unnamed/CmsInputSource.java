/*
 * Supplies content as a stream and may throw IOException or CMSException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.cms.CMSException;

public interface CmsInputSource {
    InputStream getContentStream() throws IOException, CMSException;
}
