// Stand-in for the generated code's runtime (no registry serves it): a web server, handed on to
// Jetty 9.4.
package anywheresoftware.b4a.objects;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import java.io.IOException;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import anywheresoftware.b4a.BA;

/** Each request raises event_handlerequest(request, response) on the module's BA. */
public class HttpServer {
    /** The folder uploads are stored in until the module moves them. */
    public String TempFolder;
    private BA ba;
    private String event;
    private Server server;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_handlerequest";
        java.io.File temp = new java.io.File(BA.applicationContext.getCacheDir(), "uploads");
        temp.mkdirs();
        TempFolder = temp.getPath();
    }

    public void Start(int port) throws Exception {
        server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        ServletHolder holder = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                ba.raiseEvent(HttpServer.this, event, new Servlet.ServletRequestWrapper(req, TempFolder), new Servlet.ServletResponseWrapper(resp));
            }
        });
        holder.getRegistration().setMultipartConfig(new MultipartConfigElement(TempFolder));
        context.addServlet(holder, "/*");
        server.setHandler(context);
        server.start();
    }

    public void Stop() throws Exception {
        server.stop();
    }
}
