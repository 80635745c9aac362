package com.silvershield.onepiece;

import java.util.Vector;

// Purpose: The list type the client keeps its objects in.
public class ObjectList extends Vector {
}
