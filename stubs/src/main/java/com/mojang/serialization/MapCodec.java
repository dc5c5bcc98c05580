// Stand-in for DataFixerUpper's MapCodec: only its type is used; nothing is serialized through it here.
package com.mojang.serialization;

public class MapCodec<A> {
}
