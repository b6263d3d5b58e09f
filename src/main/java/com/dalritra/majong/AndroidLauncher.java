package com.dalritra.majong;

import android.os.Bundle;

import c.a_2;
import c.c_2;

import game.GameRenderer;

public class AndroidLauncher extends a_2 {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Android requires the superclass onCreate to run before anything else here.
    super.onCreate(savedInstanceState);
    c_2 config = new c_2();
    B(new GameRenderer(), config);
  }
}
