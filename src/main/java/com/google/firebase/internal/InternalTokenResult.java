/*
 * Wraps one token string as a value: equality, hash and string form all come from the token alone.
 */
package com.google.firebase.internal;

import com.google.android.gms.common.internal.Objects;

public class InternalTokenResult {
  private String token;

  public InternalTokenResult(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof InternalTokenResult)) {
      return false;
    }
    // Objects.equal handles null tokens, so two results that both hold null are equal.
    return Objects.equal(token, ((InternalTokenResult)obj).token);
  }

  public int hashCode() {
    return Objects.hashCode(token);
  }

  public String toString() {
    return Objects.toStringHelper(this).add("token", token).toString();
  }
}
