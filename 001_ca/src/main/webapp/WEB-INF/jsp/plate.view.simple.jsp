<%@ include file="head.jspf" %>
<h1>Plate ${object.id}</h1>
<table border="1"><c:forEach var="p" items="${object.positions}"><tr class="position"><td>${p.row}~${p.column}</td><td>interaction ${p.interaction}</td><td>control ${p.control}</td><td>bait ${p.bait.userCloneId}</td></tr></c:forEach></table>
<%-- a form per property, filled with the positions' values: the action sets every cell (a blank bait deletes its position) --%>
<c:forEach var="prop" items="interaction,control,bait">
<form method="post" action="editPlatePositions.do"><input type="hidden" name="id" value="${object.id}"/><input type="hidden" name="confirm" value="true"/><input type="hidden" name="property" value="${prop}"/>${prop}
<table><c:forEach var="i" begin="1" end="${object.rowCount}"><tr><c:forEach var="j" begin="1" end="${object.columnCount}"><c:set var="v" value=""/><c:forEach var="p" items="${object.positions}"><c:if test="${p.row == i and p.column == j}"><c:set var="v" value="${prop == 'bait' ? p.bait.userCloneId : (prop == 'control' ? (p.control ? 1 : 0) : (p.interaction == 1 ? 1 : 0))}"/></c:if></c:forEach><td><input type="text" size="4" name="platePositions(${i}~${j})" value="${v}"/></td></c:forEach></tr></c:forEach></table>
<input type="submit" value="Save ${prop}"/></form></c:forEach>
</body></html>
