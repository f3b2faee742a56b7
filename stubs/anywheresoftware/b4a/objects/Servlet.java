// Stand-in for the generated code's runtime (no registry serves it): a request and its response,
// over Jetty 9.4's servlet API.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import anywheresoftware.b4a.objects.streams.File;

public class Servlet {

    public static class ServletRequestWrapper {
        private final HttpServletRequest req;
        private final String tempFolder;

        ServletRequestWrapper(HttpServletRequest req, String tempFolder) {
            this.req = req;
            this.tempFolder = tempFolder;
        }

        /** The path as sent, not decoded. */
        public String getRequestURI() {
            return req.getRequestURI();
        }

        public String getRemoteAddress() {
            return req.getRemoteAddr();
        }

        /** A parameter, or for an uploaded file's field, the name the file was sent with. */
        public String GetParameter(String name) throws Exception {
            if (req.getContentType() != null && req.getContentType().startsWith("multipart/")) {
                Part part = req.getPart(name);
                if (part != null && part.getSubmittedFileName() != null)
                    return part.getSubmittedFileName();
            }
            return req.getParameter(name);
        }

        /** The value of the cookie of that name, or "" when the request has none. */
        public String GetCookie(String name) {
            if (req.getCookies() != null)
                for (javax.servlet.http.Cookie cookie : req.getCookies())
                    if (cookie.getName().equals(name))
                        return cookie.getValue();
            return "";
        }

        /** Stores the field's uploaded file in the temp folder and returns its name there. */
        public String GetUploadedFile(String name) throws Exception {
            java.io.File target = java.io.File.createTempFile("upload", ".tmp", new java.io.File(tempFolder));
            target.delete();
            req.getPart(name).write(target.getName());
            return target.getName();
        }
    }

    public static class ServletResponseWrapper {
        private final HttpServletResponse resp;

        ServletResponseWrapper(HttpServletResponse resp) {
            this.resp = resp;
        }

        public void SendString(String text) throws IOException {
            resp.setCharacterEncoding("UTF-8");
            resp.getWriter().write(text);
        }

        public void SetContentType(String contentType) {
            resp.setContentType(contentType);
        }

        public void SendRedirect(String location) throws IOException {
            resp.sendRedirect(location);
        }

        public void setStatus(int status) {
            resp.setStatus(status);
        }

        /** Sends the file's bytes; dir may be File.getDirAssets(). */
        public void SendFile(String dir, String name) throws IOException {
            InputStream in = File.open(dir, name);
            try {
                File.copy(in, resp.getOutputStream());
            } finally {
                in.close();
            }
        }
    }
}
