// Stand-in for TransitionParam (not served by any registry): the app only names it as a parameter type.
package com.onzhou.transition;

public class TransitionParam {
}
