package com.evvemex.smdroid.components.improve.explosives.fragment;

/**
 * The explosives tab of Explore: the explosives list.
 */
public class ExplosivesFragment2 extends ExplosivesFragment {
}
