/*
 * Stand-in for a browser's applet host: no applet host for this JDK can be had. It starts
 * browser.KonApplet in a JFrame, with the name=value arguments as the applet's parameters and the
 * current directory as code base and document base, and does no more.
 *
 * java -cp target/classes stubs/AppletViewer.java konstruktion="P = VarPunkt(1,1);;;Zeichner(P);"
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import browser.KonApplet;

@SuppressWarnings("removal")
public class AppletViewer {

  public static void main(String[] args) throws Exception {
    final Map<String, String> parameter = new HashMap<>();
    for (String arg : args) {
      int i = arg.indexOf('=');
      if (i > 0) parameter.put(arg.substring(0, i), arg.substring(i + 1));
    }
    final URL basis = new File("").getAbsoluteFile().toURI().toURL();
    final KonApplet applet = new KonApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return basis; }
      public URL getCodeBase() { return basis; }
      public String getParameter(String name) { return parameter.get(name); }
      // Null here, unlike a browser's applet host, which gives the applet an AppletContext.
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    JFrame frame = new JFrame("Applet");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
      }
    });
    frame.getContentPane().add(applet);
    applet.init();
    applet.start();
    frame.setSize(500, 400);
    frame.setVisible(true);
  }
}
