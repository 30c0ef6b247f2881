/*
 * Declares an empty subclass of HttpCallBase that adds nothing to it.
 */
package org.elmeza.utils;

public class FragmentBase extends HttpCallBase
{

}
