package com.landalia.impl_user_center;

public final class R {
    private R() {
    }
}
