/*
 * Empty Fragment subclass with no layout or behavior of its own.
 */
package com.evvorix.neodaysdk.components.mgwebview

import androidx.fragment.app.Fragment

class TestFragment : Fragment()
