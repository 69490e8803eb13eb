package auth.token;

import com.google.android.gms.common.internal.Objects;

/**
 * Value type; two tokens are equal when their strings are equal, and null equals null.
 */
public class AuthToken {

  public String token;

  public AuthToken(String token) {
    this.token = token;
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails instanceof, so equals returns false rather than throwing.
    if (!(o instanceof AuthToken)) {
      return false;
    }
    AuthToken other = (AuthToken) o;
    return Objects.equal(this.token, other.token);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.token);
  }

  @Override
  public String toString() {
    return Objects.toStringHelper(this).add("token", this.token).toString();
  }
}
