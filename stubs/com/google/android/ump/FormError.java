// Stand-in for Google's User Messaging Platform (UMP) SDK, which no registry serves: an error of a consent step.
package com.google.android.ump;

public class FormError {
}
