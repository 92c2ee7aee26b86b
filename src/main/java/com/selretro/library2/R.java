package com.selretro.library2;

public final class R {
}
