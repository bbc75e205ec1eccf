/*
 * Shared stateless error handler for the requestToken call. A failed request leaves the token
 * LiveData without any value.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import io.reactivex.functions.Consumer;

final class TokenEmptyConsumer implements Consumer {
  public static final TokenEmptyConsumer INSTANCE;

  @Override
  public final void accept(Object o) {
    // Request errors are ignored.
  }

  static {
    TokenEmptyConsumer instance = new TokenEmptyConsumer();
    INSTANCE = instance;
  }
}
