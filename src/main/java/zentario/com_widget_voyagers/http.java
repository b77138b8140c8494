/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package zentario.com_widget_voyagers;

public class http {
}
