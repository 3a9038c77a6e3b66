// Stand-in for Java Web Start's ServiceManager: the code base is the property jnlp.codebase.
package javax.jnlp;

import java.net.MalformedURLException;
import java.net.URL;

public class ServiceManager {
  /**
   * Ignores name, unlike JNLP, which throws UnavailableServiceException for unknown services.
   */
  public static Object lookup(String name) throws MalformedURLException {
    URL codeBase = new URL(System.getProperty("jnlp.codebase"));

    return (BasicService) () -> codeBase;
  }
}
