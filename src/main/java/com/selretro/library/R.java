package com.selretro.library;

public final class R {
}
