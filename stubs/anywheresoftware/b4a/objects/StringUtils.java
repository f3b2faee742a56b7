// Stand-in for the generated code's runtime (no registry serves it): string helpers.
package anywheresoftware.b4a.objects;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(url, charset);
    }

    public String DecodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
        return URLDecoder.decode(url, charset);
    }
}
