package com.google.firebase.b;

import com.google.android.gms.common.internal.Objects;

public class b {
  private String a;

  public b(String s) {
    a = s;
  }

  public String a() {
    return a;
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof b)) {
      return false;
    }
    return Objects.equal(a, ((b)obj).a);
  }

  public int hashCode() {
    return Objects.hashCode(new Object[] {
      a
    });
  }

  public String toString() {
    return Objects.toStringHelper(this).add("token", a).toString();
  }
}
