/*
 * An empty final class: it declares no members and cannot be subclassed.
 */
package com.alrotix.zalvinix.photoeditor.function.editor;

public final class VisionDetRet {

}
