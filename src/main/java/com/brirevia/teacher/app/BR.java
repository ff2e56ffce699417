package com.brirevia.teacher.app;

public class BR {
  public static final int _all = 0;

  public static final int chartDetails = 1;

  public static final int contactsDetail = 2;

  public static final int groups = 3;

  public static final int handler = 4;

  public static final int isVilible = 5;

  public static final int itemTitle = 6;

  public static final int listener = 7;

  public static final int listner = 8;

  public static final int model = 9;

  public static final int pos = 10;

  public static final int viewModel = 11;
}
