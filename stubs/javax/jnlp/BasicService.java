// Stand-in for Java Web Start's BasicService.
package javax.jnlp;

import java.net.URL;

/**
 * Only getCodeBase, unlike JNLP, which also declares showDocument and isOffline.
 */
public interface BasicService {
  URL getCodeBase();
}
