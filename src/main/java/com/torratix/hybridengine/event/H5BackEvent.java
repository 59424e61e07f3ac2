package com.torratix.hybridengine.event;

/**
 * The page asks to go back one step (the page's history, else the screen).
 */
public class H5BackEvent {
}
