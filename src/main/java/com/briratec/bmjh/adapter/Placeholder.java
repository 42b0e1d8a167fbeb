/*
 * Declares an empty package-private class with no members.
 */
package com.briratec.bmjh.adapter;

class Placeholder {
}
