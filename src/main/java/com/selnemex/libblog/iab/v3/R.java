package com.selnemex.libblog.iab.v3;

public final class R {}
