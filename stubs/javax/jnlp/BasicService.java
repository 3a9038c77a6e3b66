// Stand-in for Java Web Start's BasicService, with the one member the bootstrapper calls.
package javax.jnlp;

import java.net.URL;

public interface BasicService {
  URL getCodeBase();
}
